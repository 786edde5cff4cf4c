package com.peldelia.bfs.bean.api.impl;

import com.peldelia.bfs.bean.api.IBoData;

/**
 * The business object data.
 */
public class BoData implements IBoData {
}
