package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * One node of the order progress diagram.
 */
public class OrderStateDiagramsBean implements Serializable {

    private int nodeStatus;    // 0 not reached yet
    private String nodeDownMsg;
    private String lineUpMsg;
    private String lineDownMsg;

    public OrderStateDiagramsBean() {
    }

    public int getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(int nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public String getNodeDownMsg() {
        return nodeDownMsg;
    }

    public void setNodeDownMsg(String nodeDownMsg) {
        this.nodeDownMsg = nodeDownMsg;
    }

    public String getLineUpMsg() {
        return lineUpMsg;
    }

    public void setLineUpMsg(String lineUpMsg) {
        this.lineUpMsg = lineUpMsg;
    }

    public String getLineDownMsg() {
        return lineDownMsg;
    }

    public void setLineDownMsg(String lineDownMsg) {
        this.lineDownMsg = lineDownMsg;
    }
}
