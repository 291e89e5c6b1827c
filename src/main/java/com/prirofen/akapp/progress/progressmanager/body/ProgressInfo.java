package com.prirofen.akapp.progress.progressmanager.body;

/** How far a download has come: bytes read of the whole, and whether it is done. */
public class ProgressInfo {

    private final long id;
    private long currentBytes;
    private long contentLength;
    private boolean finish;

    public ProgressInfo(long id) {
        this.id = id;
    }

    void update(long currentBytes, long contentLength, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }

    public long getId() {
        return id;
    }

    /** Percent read, 0 to 100; -1 while the length is unknown. */
    public int getPercent() {
        if (contentLength <= 0) {
            return finish ? 100 : -1;
        }
        return (int) (currentBytes * 100 / contentLength);
    }

    public boolean isFinish() {
        return finish;
    }

    @Override
    public String toString() {
        return "ProgressInfo{id=" + id + ", currentBytes=" + currentBytes + ", contentLength=" + contentLength
                + ", finish=" + finish + "}";
    }
}
