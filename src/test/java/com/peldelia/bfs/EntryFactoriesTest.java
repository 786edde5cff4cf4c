/*
 * Checks which implementations the client, management, console and integration factories hand out
 * under the configuration the tests run with, and reads users through the integration user
 * interface. The first test only checks the classes returned. The second also calls the returned
 * user interface, so it depends on the user data behind it.
 */
package com.peldelia.bfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldelia.bfs.client.api.FormClientFactory;
import com.peldelia.bfs.client.api.FormClientManagementFactory;
import com.peldelia.bfs.client.api.impl.BOProvider;
import com.peldelia.bfs.client.api.impl.ERProvider;
import com.peldelia.bfs.client.api.impl.FormDataEngineHandleImpl;
import com.peldelia.bfs.client.api.impl.FormEngineHandleImpl;
import com.peldelia.bfs.client.api.impl.FormManagementHandleImpl;
import com.peldelia.bfs.client.api.impl.FormPreviewHandleImpl;
import com.peldelia.bfs.integration.api.IUserInterface;
import com.peldelia.bfs.integration.api.factory.UserInterfaceFacroty;
import com.peldelia.bfs.integration.api.impl.UserInterface;
import com.peldelia.fc.bfms.client.api.BFSConsoleFactory;
import com.peldelia.fc.bfms.client.api.impl.BFSClientFactoryLocal;

import java.util.Map;

import org.junit.jupiter.api.Test;

class EntryFactoriesTest {

	@Test
	void configuredLocalTypeGivesTheLocalImplementations() {
		assertTrue(FormClientFactory.getFormEngineHandleInstance() instanceof FormEngineHandleImpl);
		assertTrue(FormClientFactory.getFormDataEngineHandleInstance() instanceof FormDataEngineHandleImpl);
		assertTrue(FormClientFactory.getBOProviderInstance() instanceof BOProvider);
		assertTrue(FormClientFactory.getERProviderInstance() instanceof ERProvider);
		assertTrue(FormClientManagementFactory.getFormManagementHandleInstance() instanceof FormManagementHandleImpl);
		assertTrue(FormClientManagementFactory.getFormPreviewHandleInstance() instanceof FormPreviewHandleImpl);
		assertTrue(BFSConsoleFactory.getBFSClientFactory() instanceof BFSClientFactoryLocal);
	}

	@Test
	void userInterfaceComesFromIntegrationProperties() {
		IUserInterface users = UserInterfaceFacroty.getInstance();
		assertTrue(users instanceof UserInterface);
		// The unfiltered count has to equal the size of the page taken from begin "0" with length
		// "5". This holds only while the user source holds no more than that page's worth of
		// users.
		assertEquals(users.getUserListCount(null), users.getUserListWithPage(null, "0", "5", null, null).size());
		Map info = users.getUserInfo("1");
		// User "1" is expected to carry the user name "uName1" in the data the tests run against.
		assertEquals("uName1", info.get("uName"));
	}
}
