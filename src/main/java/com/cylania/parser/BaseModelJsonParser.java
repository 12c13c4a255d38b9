/*
 * Abstract parser for models stored under a named child of the source: parse descends into that
 * child, copies its integer "id" onto the model, then passes the same child helper to the
 * subclass's parseSource for every other field.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.BaseModel;
import com.cylania.util.RequestStateModelParser;

public abstract class BaseModelJsonParser<T extends BaseModel> implements RequestStateModelParser<T> {

  private final String rootName;

  protected BaseModelJsonParser(String rootName) {
    this.rootName = rootName;
  }

  @Override
  public void parse(T model, SourceHelper rootHelper) {
    SourceHelper helper = rootHelper.getChild(rootName);
    int id = helper.getInt("id");
    model.setId(id);
    parseSource(model, helper);
  }

  public String getRootName() {
    return rootName;
  }

  public abstract void parseSource(T model, SourceHelper helper);
}
