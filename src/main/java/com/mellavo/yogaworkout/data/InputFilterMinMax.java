package com.mellavo.yogaworkout.data;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the field would then hold a whole number within min..max, or
 * nothing: the screens handle an empty field themselves.
 */
public class InputFilterMinMax implements InputFilter {

	private int min, max;

	public InputFilterMinMax(String min, String max)
	{
		this.min = Integer.parseInt(min);
		this.max = Integer.parseInt(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
		if(result.equals(""))
			return null;
		try {
			int input = Integer.parseInt(result);
			if(input >= min && input <= max)
				return null;
		} catch (NumberFormatException e) {
			// not a whole number: refused below
		}
		return "";
	}
}
