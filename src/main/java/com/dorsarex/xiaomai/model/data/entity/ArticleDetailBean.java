package com.dorsarex.xiaomai.model.data.entity;

/**
 * Article details. The present code only hands it to the article view, so no fields are read
 * here yet.
 */
public class ArticleDetailBean {
}
