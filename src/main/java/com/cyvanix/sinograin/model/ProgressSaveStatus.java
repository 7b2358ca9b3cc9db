/*
 * Tracks study progress for one item and whether the latest progress has been saved. Playback
 * reports go through upCurrentPlayProgress, which marks the save as pending and detects the end,
 * and save results go through upDataSaveSuccessAndProgress, which records the saved progress only
 * on success. Equality and hashing use only progress, so two statuses at the same saved progress
 * compare equal whatever their other fields hold.
 */
package com.cyvanix.sinograin.model;

import java.util.Objects;

public class ProgressSaveStatus {
    public boolean isFinish;
    public boolean saveSuccess;
    /**
     * Starts at -1, so a fresh status never equals one holding any real progress such as 0.
     */
    public int progress = -1;
    public int currentPlayProgress;
    public int duration;
    public boolean isPlaying;
    public boolean weatherStudy;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressSaveStatus)) {
            return false;
        }
        ProgressSaveStatus saveStatus = (ProgressSaveStatus) obj;
        if (this.progress != saveStatus.progress) {
            return false;
        }
        return true;
    }

    public void finishDocumentStudy() {
        progress = 100;
        currentPlayProgress = 100;
        weatherStudy = true;
        isFinish = true;
        saveSuccess = false;
    }

    /**
     * Unlike finishDocumentStudy, it leaves progress and currentPlayProgress as they are.
     */
    public void finishVideoStudy() {
        weatherStudy = true;
        isFinish = true;
        saveSuccess = false;
    }

    public int getCurrentPlayProgress() {
        return currentPlayProgress;
    }

    public int getDuration() {
        return duration;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public int hashCode() {
        return Objects.hash(progress);
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSaveSuccess() {
        return saveSuccess;
    }

    public boolean isWeatherStudy() {
        return weatherStudy;
    }

    public void setCurrentPlayProgress(int currentPlayProgress) {
        this.currentPlayProgress = currentPlayProgress;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSaveSuccess(boolean saveSuccess) {
        this.saveSuccess = saveSuccess;
    }

    public void setWeatherStudy(boolean weatherStudy) {
        this.weatherStudy = weatherStudy;
    }

    /**
     * Once the item is finished, further reports are ignored.
     */
    public void upCurrentPlayProgress(int currentPlayProgress) {
        if (isFinish) {
            return;
        }
        if (progress != currentPlayProgress) {
            saveSuccess = false;
        }
        this.currentPlayProgress = currentPlayProgress;
        // Less than 5 units from the end counts as finished
        if (duration > 0 && (duration - currentPlayProgress) < 5) {
            isFinish = true;
            saveSuccess = false;
        }
    }

    /**
     * A failed save keeps the previous progress and leaves saveSuccess false, so the work stays
     * marked as unsaved.
     */
    public void upDataSaveSuccessAndProgress(boolean saveSuccess, int progress) {
        if (saveSuccess) {
            this.progress = progress;
        }
        this.saveSuccess = saveSuccess;
    }

}
