package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * A body composition (health) report entry, handed to the report details screen as an Intent
 * extra. The present code reads no fields of it yet.
 */
public class HealthBimBean implements Serializable {
}
