package com.dalralia.minutespro;

import android.widget.SeekBar;

final class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final FontSizeDialog parent;

	FontSizeSeekBarListener(FontSizeDialog param)
	{
		parent = param;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Show the slider value in the label
		parent.columnDialog.columnLabel6.setText(String.valueOf(parent.columnDialog.colWidthSlider6.getProgress()));
		// Runs on every change, whether made by the user or in code, because fromUser is not
		// checked.
		parent.columnDialog.onSliderChanged();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
}
