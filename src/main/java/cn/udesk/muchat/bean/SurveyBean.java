package cn.udesk.muchat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a satisfaction survey left for a merchant: the chosen option and a remark.
 */
public class SurveyBean {

    @SerializedName("option_id")
    private String optionId;

    @SerializedName("remark")
    private String remark;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
