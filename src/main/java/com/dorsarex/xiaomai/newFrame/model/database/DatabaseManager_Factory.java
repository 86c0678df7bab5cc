package com.dorsarex.xiaomai.newFrame.model.database;

import dagger.internal.Factory;

public enum DatabaseManager_Factory implements Factory<DatabaseManager> {
  INSTANCE;

  @Override
  public DatabaseManager get() {
    return new DatabaseManager();
  }

  public static Factory<DatabaseManager> create() {
    return INSTANCE;
  }
}
