// Stand-in for UpdateAppUtils' UiConfig: the update dialog style ("SIMPLE", "PLENTIFUL", "CUSTOM").
package model;

public class UiConfig {
    private String uiType = "SIMPLE";

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
