package com.peldelia.bfs.bean.api;

/**
 * A business object definition: a tree of groups, each with property names and child groups.
 */
public interface IBo {
}
