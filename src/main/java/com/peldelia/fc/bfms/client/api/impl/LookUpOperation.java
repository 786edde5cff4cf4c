/*
 * Serves lookup data by forwarding to the object from LookUpOperationFactory.getInstance().
 * getLookUpDatas passes begin and length as int paging bounds, and getChNames takes the same
 * boName and boShowFields arguments.
 */
package com.peldelia.fc.bfms.client.api.impl;

import com.peldelia.fc.bfms.client.api.ILookUpOperation;
import com.peldelia.fc.bfms.server.api.factory.LookUpOperationFactory;

import java.util.Map;

/**
 * 
 * 参照的数据库操作的实现
 *
 */
public class LookUpOperation implements ILookUpOperation {

	public Map[] getLookUpDatas(String boName,String[] boShowFields,String boFilterFields,int begin,int length) {		
		return 	LookUpOperationFactory.getInstance().getLookUpDatas(boName,boShowFields,boFilterFields,begin,length);
	}

	public String[] getChNames(String boName,String[] boShowFields) {
		return 	LookUpOperationFactory.getInstance().getChNames(boName,boShowFields);
	}

}
