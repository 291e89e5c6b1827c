package com.cyvarel.android.library.style.view.state;

import androidx.databinding.BaseObservable;

/**
 * Which of its states a page shows (its content, an empty page or an error), observable by data
 * binding: every change notifies the page's bindings. A new page shows its content.
 */
public class ObservablePageState extends BaseObservable {

    private static final int CONTENT = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;

    private int state = CONTENT;

    public void showContent() {
        set(CONTENT);
    }

    public void showEmpty() {
        set(EMPTY);
    }

    public void showError() {
        set(ERROR);
    }

    public boolean isContentShown() {
        return state == CONTENT;
    }

    public boolean isEmptyShown() {
        return state == EMPTY;
    }

    public boolean isErrorShown() {
        return state == ERROR;
    }

    /** The live school's names for the same states: success is the content. */
    public void changeToSuccess() {
        showContent();
    }

    public void changeToEmpty() {
        showEmpty();
    }

    public void changeToError() {
        showError();
    }

    public boolean isSuccessState() {
        return isContentShown();
    }

    public boolean isEmptyState() {
        return isEmptyShown();
    }

    public boolean isErrorState() {
        return isErrorShown();
    }

    private void set(int state) {
        if (this.state != state) {
            this.state = state;
            notifyChange();
        }
    }
}
