/*
 * Accumulates viewing time across start and pause intervals, using
 * ApiSettings.getOffsetTimeInSeconds as the clock, and finish seals the total. Example: start at
 * 100 and pause at 130 adds 30; start at 200 and finish at 210 adds 10, so finish returns 40. Once
 * finished, start and pause do nothing and later finish calls return the same total.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.ApiSettings;

public final class ViewDurationTracker {

	private ApiSettings _settings;

	private long _lastStartTime = 0;
	private long _contentViewTime = 0;
	private boolean _isTracking = false;
	private boolean _sessionFinished = false;


	public ViewDurationTracker(ApiSettings settings) {
		_settings = settings;
	}

	public void start() {
		// Ignored while already tracking, so a repeated start does not reset the open interval.
		if(!_isTracking && !_sessionFinished) {
			_isTracking = true;
			_lastStartTime = _settings.getOffsetTimeInSeconds();
		}
	}

	public void pause() {
		if(_isTracking && !_sessionFinished) {
			_isTracking = false;
			_contentViewTime += _settings.getOffsetTimeInSeconds() - _lastStartTime;
		}
	}

	public long currentViewDuration() {
		long duration = _contentViewTime;

		if (!_sessionFinished) {
			// Includes the open interval without closing it: started at 50 with 20 already banked,
			// a read at 65 gives 35.
			duration += _isTracking ? _settings.getOffsetTimeInSeconds() - _lastStartTime : 0;
		}

		return duration;
	}

	public long finish() {
		// Only the first finish adds the open interval, so calling finish twice returns the same
		// value.
		if(!_sessionFinished) {
			_contentViewTime += _isTracking ? _settings.getOffsetTimeInSeconds() - _lastStartTime : 0;
		}

		_isTracking = false;
		_sessionFinished = true;

		return _contentViewTime;
	}

}
