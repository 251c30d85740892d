package jp.co.renmeto.quiz_kit.study;

/**
 * Lets one tap through until it is unlocked, so a double tap opens one screen.
 */
public class ClickLocker {
    private boolean locked;

    /**
     * False if already locked.
     */
    public boolean lock() {
        if (locked) {
            return false;
        }
        locked = true;
        return true;
    }

    /**
     * For a tap that opened nothing, so the next tap goes through.
     */
    public void unlock() {
        locked = false;
    }

    /**
     * Called when the screen resumes.
     */
    public void reset() {
        locked = false;
    }
}
