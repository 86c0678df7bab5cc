package com.dorsarex.xiaomai.model.data.entity;

/**
 * One score (points) record. The present code only passes the list on, so no fields are read
 * here yet.
 */
public class ScoreRecordBean {
}
