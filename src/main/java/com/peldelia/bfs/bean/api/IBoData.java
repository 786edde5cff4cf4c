package com.peldelia.bfs.bean.api;

/**
 * The data of a business object: rows of groups holding property values.
 */
public interface IBoData {
}
