/*
 * Handles a click by saving a string preference and showing a toast when ColorPickerState allows
 * saving, then dismisses the dialog in every case.
 */
package com.zenlafen.colorpicker;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import jalbetro.prefs_LYNX;

final class PrefSaveClickListener implements View.OnClickListener
{
	 private static final String toastText;

	 @Override
	    public void onClick(View v) {
	        //save the value to preferences
		 if(ColorPickerState.isSaveEnabled())
		 {
	        	SharedPreferences settings = prefs_LYNX.getSP_LYNX(ColorPickerState.getPrefsContext());
	        	// commit writes synchronously before the toast appears; the key and value are read
	        	// from ColorPickerState at click time.
	        	settings.edit().putString(ColorPickerState.getPrefsKey(), ColorPickerState.getPrefsValue()).commit();
	            Toast.makeText(ColorPickerState.getContextRef().get(),  toastText, Toast.LENGTH_LONG).show();
		 }
		//close the dialog
		ColorPickerState.getDialog().dismiss();
	 }
	 static{
	        char[] t = "".toCharArray();
	        int i = 0;
	        while(t.length>i)
	        {
	                char n;
	                switch(i%7){
	                case 5: n = 'L'; break;
	                case 6: n = (char)8; break;
	                case 0: n = 'z'; break;
	                case 3: n = 'c'; break;
	                case 1: n = 'j'; break;
	                case 2: n = (char)31; break;
	                case 4: n = 'u'; break;
	                default: n = 'H';
	                }
	                // Each character is XORed with a key chosen by its index modulo seven and with
	                // 19, which produces the toast text.
	                t[i] = (char)(n^ t[i] ^19);
	                i++;
	        }
	        toastText = new String(t).intern();
	    }
}
