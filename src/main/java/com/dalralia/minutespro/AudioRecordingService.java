/*
 * Runs a started service that owns at most one MediaRecorder. The first start command that carries
 * an "audioFileName" extra sets the recorder up for AMR narrowband audio in a 3GP container and
 * starts recording. Later start commands are ignored while a recorder exists, and onDestroy stops
 * and releases it.
 */
package com.dalralia.minutespro;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;

/**
 * Records the microphone into the .3gp file named by the "audioFileName" extra until the service
 * is stopped.
 */
public class AudioRecordingService extends Service {
	private MediaRecorder recorder;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (recorder == null && intent != null && intent.hasExtra("audioFileName")) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(intent.getStringExtra("audioFileName"));
			try {
				recorder.prepare();
				recorder.start();
			} catch (Exception e) {
				// A failed prepare or start releases the recorder, leaves the field null so a
				// later start can try again, and stops the service.
				recorder.release();
				recorder = null;
				stopSelf();
			}
		}
		// START_NOT_STICKY keeps the system from restarting the service after it is killed, so a
		// killed recording is not resumed.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop throws when nothing was recorded; the file is then just empty
			}
			recorder.release();
			recorder = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
