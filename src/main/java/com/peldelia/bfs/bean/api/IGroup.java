package com.peldelia.bfs.bean.api;

/**
 * A group of a business object definition: its property names and child groups.
 */
public interface IGroup {
}
