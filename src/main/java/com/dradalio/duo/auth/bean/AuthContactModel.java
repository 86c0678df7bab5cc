/*
 * Builds a contact record from a JSON object: an auth state plus a list of contacts read from the
 * "contracts" array. Each array element is turned into a ContactModel by the nested parse and
 * appended to the list in order. A null input yields an empty model with authState 0.
 */
package com.dradalio.duo.auth.bean;

import com.dradalio.duo.interfaces.JsonInterface;
import com.dradalio.duo.utils.JddJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AuthContactModel {
    public int authState;
    public List<ContactModel> contacts = new ArrayList<>();

    public static AuthContactModel parse(JSONObject object) {
        AuthContactModel model = new AuthContactModel();
        if (object == null) {
            return model;
        }
        // Falls back to -1 when the key is absent, which tells "not provided" apart from the 0
        // left by a null input.
        model.authState = object.optInt("authState", -1);

        // The JSON key is "contracts", not the field name "contacts". Each element handed to the
        // callback is appended, so list order follows the array.
        JddJsonUtil.JSonArray(object.optJSONArray("contracts"), new JsonInterface() {
            @Override
            public void parse(JSONObject object, int index) {
                model.contacts.add(ContactModel.parse(object));
            }
        });

        return model;
    }


    public static class ContactModel {
        public String contractStr;
        public String contracts;
        public String contractsName;
        public String contractsPhone;

        /**
         * Missing keys become empty strings through optString. Unlike the outer parse, a null
         * object throws NullPointerException here.
         */
        public static ContactModel parse(JSONObject object) {
            ContactModel model = new ContactModel();
            model.contractStr = object.optString("contractStr");
            model.contracts = object.optString("contracts");
            model.contractsName = object.optString("contractsName");
            model.contractsPhone = object.optString("contractsPhone");

            return model;
        }
    }
}
