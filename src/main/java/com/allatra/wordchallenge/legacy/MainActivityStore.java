/*
 * Plain holder for a color value and five timing values, all starting at 0. It has only getters
 * and setters, so keeping the pause, resume and total-paused values consistent with one another is
 * left to the code that sets them.
 */
package com.allatra.wordchallenge.legacy;

public class MainActivityStore {

    // application status properties
    private int actualColor = 0;
    private long startTime =0, updatedTime = 0, resumeTime = 0, pauseTime = 0, pausedTotalTime = 0;

    public int getActualColor() {
        return actualColor;
    }

    public void setActualColor(int actualColor) {
        this.actualColor = actualColor;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public long getPausedTotalTime() {
        return pausedTotalTime;
    }

    public void setPausedTotalTime(long pausedTotalTime) {
        this.pausedTotalTime = pausedTotalTime;
    }


}
