/*
 * Singleton that holds the current model selection and index and broadcasts two LiveEventBus
 * events: one for a selection change and one asking to show the selection view. getInstance uses
 * double-checked locking on the volatile field so only one instance is created.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class HomeTopDataManager {
    private static volatile HomeTopDataManager instance;
    private int modelSelection = 0;
    private int modelIndex;

    private HomeTopDataManager() {
    }

    public static HomeTopDataManager getInstance() {
        if (instance == null) {
            synchronized (HomeTopDataManager.class) {
                if (instance == null) {
                    instance = new HomeTopDataManager();
                }
            }
        }
        return instance;
    }

    public int getModelSelection() {
        return modelSelection;
    }

    public void setModelIndex(int modelIndex) {
        this.modelIndex = modelIndex;
    }

    public void setModelSelection(int modelSelection) {
        this.modelSelection = modelSelection;
    }

    public void notifySelectionChange() {
        // The payload is always 0; observers act on the event key, not the value.
        LiveEventBus.get("key_show_model_selection_change", Integer.class).post(0);
    }

    public void notifySelectionView() {//发通知显示选择控件
        LiveEventBus.get("key_show_model_selection_view", Integer.class).post(0);
    }


}
