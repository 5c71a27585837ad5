/*
 * Holds one sound button: its label, the raw resource id of its audio (kept under the name uri), a
 * visibility flag and a view reference. Getters and setters run no checks, so each field stays
 * null, 0 or false until it is set.
 */
package com.fentarix.arnold.models;

import android.view.View;

public class SesModel {

    private String ButtonText;
    private int uri;
    private boolean show;
    private View relativeLayout;


    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public int getUri() {
        return uri;
    }

    public void setUri(int uri) {
        this.uri = uri;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public View getRelativeLayout() {
        return relativeLayout;
    }

    public void setRelativeLayout(View relativeLayout) {
        this.relativeLayout = relativeLayout;
    }


}
