package com.dorsarex.xiaomai.model.manager;

import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;
import com.dorsarex.xiaomai.model.data.entity.GrayModuleBean;

import java.util.List;

/**
 * Keeps which modules the server shows to this user (grey release), by module name.
 */
public class GrayModuleManager {

    private final SharedPrefsHelper sp = new SharedPrefsHelper("dqg_gray_modules");

    /** Stores the modules' flags; true when any flag differs from what was stored. */
    public boolean updateGrayModules(List<GrayModuleBean> modules) {
        boolean changed = false;
        if (modules == null) {
            return false;
        }
        for (GrayModuleBean module : modules) {
            String stored = sp.getString(module.getModuleName(), "");
            String now = String.valueOf(module.isShow());
            if (!now.equals(stored)) {
                sp.putString(module.getModuleName(), now);
                changed = true;
            }
        }
        return changed;
    }
}
