package com.peldelia.bfs.bean.api.impl;

import com.peldelia.bfs.bean.api.IGroupData;

/**
 * One row of a group of business object data.
 */
public class GroupData implements IGroupData {
}
