package com.jalvano.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradalio.duo.R;
import com.dradalio.duo.auth.bean.AuthContactModel;
import com.dradalio.duo.base.JddBaseFragment;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.updatetype.UpdateType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The contacts step of the credit authorisation: two emergency contacts, each a relation, a name
 * and a phone number. Contacts saved before (the tab's "contracts") are shown; a finished step
 * (authState 1) cannot be edited. Saving goes to juziAuth/authSave/saveContactDetail and then
 * moves to the next step (SPEED_AUTH_TAB_CHANGE).
 */
public class JddContactFragment extends JddBaseFragment implements View.OnClickListener {

    private static final int CONTACT_COUNT = 2;

    private final EditText[] etRelation = new EditText[CONTACT_COUNT];
    private final EditText[] etName = new EditText[CONTACT_COUNT];
    private final EditText[] etPhone = new EditText[CONTACT_COUNT];
    private Button btnCommit;

    @Override
    protected int getLayoutID() {
        return R.layout.jdd_fragment_contact;
    }

    @Override
    protected void initView(View view) {
        etRelation[0] = view.findViewById(R.id.et_contact_relation_1);
        etName[0] = view.findViewById(R.id.et_contact_name_1);
        etPhone[0] = view.findViewById(R.id.et_contact_phone_1);
        etRelation[1] = view.findViewById(R.id.et_contact_relation_2);
        etName[1] = view.findViewById(R.id.et_contact_name_2);
        etPhone[1] = view.findViewById(R.id.et_contact_phone_2);
        btnCommit = view.findViewById(R.id.btn_auth_next_contact);
        btnCommit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        String json = args == null ? null : args.getString("jsonData");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            AuthContactModel model = AuthContactModel.parse(new JSONObject(json));
            List<AuthContactModel.ContactModel> contacts = model.contacts;
            for (int i = 0; i < CONTACT_COUNT && i < contacts.size(); i++) {
                etRelation[i].setText(contacts.get(i).contracts);
                etName[i].setText(contacts.get(i).contractsName);
                etPhone[i].setText(contacts.get(i).contractsPhone);
            }
            if (model.authState == 1) {
                setEditable(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setEditable(boolean editable) {
        for (int i = 0; i < CONTACT_COUNT; i++) {
            etRelation[i].setEnabled(editable);
            etName[i].setEnabled(editable);
            etPhone[i].setEnabled(editable);
        }
        btnCommit.setEnabled(editable);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_auth_next_contact && check()) {
            commit();
        }
    }

    private boolean check() {
        for (int i = 0; i < CONTACT_COUNT; i++) {
            if (TextUtils.isEmpty(etRelation[i].getText().toString().trim())) {
                showToast("请填写联系人" + (i + 1) + "与您的关系");
                return false;
            }
            if (TextUtils.isEmpty(etName[i].getText().toString().trim())) {
                showToast("请填写联系人" + (i + 1) + "的姓名");
                return false;
            }
            if (!etPhone[i].getText().toString().trim().matches("1\\d{10}")) {
                showToast("请填写联系人" + (i + 1) + "正确的手机号");
                return false;
            }
        }
        if (etPhone[0].getText().toString().trim().equals(etPhone[1].getText().toString().trim())) {
            showToast("两位联系人的手机号不能相同");
            return false;
        }
        return true;
    }

    private void commit() {
        JSONObject params = new JSONObject();
        try {
            JSONArray contracts = new JSONArray();
            for (int i = 0; i < CONTACT_COUNT; i++) {
                JSONObject c = new JSONObject();
                c.put("contracts", etRelation[i].getText().toString().trim());
                c.put("contractsName", etName[i].getText().toString().trim());
                c.put("contractsPhone", etPhone[i].getText().toString().trim());
                contracts.put(c);
            }
            params.put("contracts", contracts);
            params.put("productLine", "auth");
            params.put("type", 1);
        } catch (JSONException e) {
            return;
        }
        btnCommit.setEnabled(false);
        requestData("juziAuth/authSave/saveContactDetail", "提交中，请稍后...", params.toString(), new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject jsonObject, String message, boolean status) {
                if (status) {
                    setEditable(false);
                    EventBus.getDefault().post(UpdateType.SPEED_AUTH_TAB_CHANGE);
                } else {
                    btnCommit.setEnabled(true);
                    showToast(message);
                }
            }
        });
    }
}
