package com.dalralia.minutespro;

import android.widget.SeekBar;

final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
    ProgressSeekBarListener(FontSizeDialog holder) {
		this.holder = holder;
	}

	@Override
    public final void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
    	// The label shows syncHelper's progress rather than progressValue. The preview refreshes
    	// on every change, whether the user made it or not.
    	holder.screen.toDayLabel.setText(String.valueOf(holder.screen.syncHelper.getProgress()));
        MeetingListScreen.updatePreview(holder.screen);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
	
	final FontSizeDialog holder;
	
}
