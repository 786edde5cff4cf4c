package com.peldelia.bfs.bean.api.impl;

import com.peldelia.bfs.bean.api.IBo;

/**
 * The business object definition.
 */
public class Bo implements IBo {
}
