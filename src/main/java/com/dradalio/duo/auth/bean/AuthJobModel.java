/*
 * Parses a job record from JSON into public fields. It covers company details, three name/code
 * pairs (workA, workC, workP), address and entry time. A null input returns a model with every
 * field unset.
 */
package com.dradalio.duo.auth.bean;

import org.json.JSONObject;

public class AuthJobModel {
    public int authState;
    public String companyName;
    public String companyDuty;   //职业
    public String companyDutyStr;   //职业名
    public String companyPhone;
    public String workA;
    public String workC;
    public String workP;
    public String workACode;
    public String workCCode;
    public String workPCode;

    public String companyAddress;   //公司地址
    public String entryTime;        //入职时间

    public static AuthJobModel parse(JSONObject object) {
        AuthJobModel model = new AuthJobModel();
        if (object == null) {
            return model;
        }

        // Defaults to -1 when the key is missing.
        model.authState = object.optInt("authState", -1);
        model.companyName = object.optString("companyName");
        model.companyPhone = object.optString("companyPhone");
        // Each name field is read together with its matching code field, and the two are kept side
        // by side.
        model.workA = object.optString("workA");
        model.workACode = object.optString("workACode");
        model.workC = object.optString("workC");
        model.workCCode = object.optString("workCCode");
        model.workP = object.optString("workP");
        model.workPCode = object.optString("workPCode");

        model.companyAddress = object.optString("companyAddress");
        model.entryTime = object.optString("entryTime");
        // Keeps only the text before the first space, so "abc def" becomes "abc". optString never
        // returns null and split always yields at least one element, so index 0 is always present.
        // A leading space would produce "".
        model.entryTime = model.entryTime.split(" ")[0];
        model.companyDuty = object.optString("companyDuty");
        model.companyDutyStr = object.optString("companyDutyStr");


        return model;
    }

}
