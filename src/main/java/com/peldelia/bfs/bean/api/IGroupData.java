package com.peldelia.bfs.bean.api;

/**
 * One row of a group of business object data: property values and child group rows.
 */
public interface IGroupData {
}
