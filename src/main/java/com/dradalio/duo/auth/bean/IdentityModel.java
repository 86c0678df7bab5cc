/*
 * Parses identity and bank-card data from JSON into a serializable record. Parsing also saves the
 * name, certificate number and both certificate image URLs through PreferManager. Every successful
 * parse therefore overwrites those stored values, including with empty strings when keys are
 * missing. A null input returns an empty model and writes nothing.
 */
package com.dradalio.duo.auth.bean;

import com.dradalio.duo.sp.PreferManager;

import java.io.Serializable;

import org.json.JSONObject;

public class IdentityModel  implements Serializable {
    public String name;
    public String certNo;
    public String signingOrganization;
    public String certValidTime;
    public String bankNo;
    public String bankName;
    public String bankPhone;
    public String certAddress;
    public String certFrontImageUrl;
    public String certBackImageUrl;
    public String ethnicity;
    public String sex;
    public String birthday;
    public String channel;
    public boolean isBaitiaoChannel;
    public String ocrChannel;

    public static IdentityModel parse(JSONObject object) {
        IdentityModel model = new IdentityModel();
        if (object == null) {
            return model;
        }

        model.name = object.optString("name");
        model.certNo = object.optString("certNo");
        model.signingOrganization = object.optString("signingOrganization");
        model.certValidTime = object.optString("certValidTime");
        model.bankNo = object.optString("bankNo");
        model.bankName = object.optString("bankName");
        model.bankPhone = object.optString("bankPhone");
        model.certAddress = object.optString("certAddress");
        model.certFrontImageUrl = object.optString("certFrontImageUrl");
        model.certBackImageUrl = object.optString("certBackImageUrl");
        model.ethnicity = object.optString("ethnicity");
        model.sex = object.optString("sex");
        model.birthday = object.optString("birthday");
        model.channel = object.optString("channel");

        // True only when "channel" is exactly "2". A missing key yields "", so the flag is false.
        model.isBaitiaoChannel = object.optString("channel").equals("2");

        model.ocrChannel = object.optString("ocrChannel");



        // These writes happen after all fields are read, so they store the values just parsed,
        // which may be empty strings.
        PreferManager.setString("realName",model.name);
        PreferManager.setString("idCardNum",model.certNo);
        PreferManager.setString("card_front" ,model.certFrontImageUrl);
        PreferManager.setString("card_back",model.certBackImageUrl);


        return model;

    }

}
