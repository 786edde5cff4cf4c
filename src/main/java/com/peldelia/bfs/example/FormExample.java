/*
 * Walks the console and client APIs end to end. A user is created and logged in, a namespace and
 * an entry are made, and a BO and a form bound to it are saved and published. The client then
 * fills the form's data, prints the rendered form, stores an instance and prints the customer
 * value read back from the stored instance.
 */
package com.peldelia.bfs.example;

import com.peldelia.bfs.bean.api.IBoData;
import com.peldelia.bfs.client.api.FormClientFactory;
import com.peldelia.bfs.client.api.IFormDataEngineHandle;
import com.peldelia.bfs.client.api.IFormDataProvider;
import com.peldelia.fc.bfms.client.api.BFSConsoleFactory;
import com.peldelia.fc.bfms.client.api.IBFSClientFactory;
import com.peldelia.fc.bfms.client.api.IFormUiDataAccess;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The README's example: a console user sets up a namespace, an entry, a BO and a published form;
 * a business application then fills the form's data, shows it, stores an instance and reads a
 * value back. Run with "mvn -q compile exec:java".
 */
public class FormExample {

	public static void main(String[] args) {
		// console serves every setup step, while xml only reads single values out of XML strings
		// by BoXPath.
		IBFSClientFactory console = BFSConsoleFactory.getBFSClientFactory();
		IFormDataProvider xml = FormClientFactory.getFormDataProviderInstance();

		Map user = new HashMap();
		user.put("uName", "demo");
		user.put("uPass", "secret");
		user.put("chName", "Demo user");
		console.getUserOperationInstance().insertUser(user);
		// The returned user info becomes the session's userInfo attribute and later supplies
		// userId for the stored instance.
		Map userInfo = console.getUserOperationInstance().Login("demo", "secret");
		HttpSession session = session(userInfo);

		console.getNamespaceOperationInstance().InsertNamespace("sales", "1", "0", null, session);
		// The id is not taken from the insert call; it is found by name among the listed rows, and
		// a missing name throws IllegalStateException.
		String nameSpaceId = id(console.getNamespaceOperationInstance().getNameSpaceListWithPage("0", "0", "", null, session), "sales");
		Map pack = new HashMap();
		pack.put("name", "orders");
		pack.put("chName", "Orders");
		pack.put("nameSpaceId", nameSpaceId);
		console.getBusiPackOperationInstance().insertPack(pack, null, session);
		String busiPackId = id(console.getBusiPackOperationInstance().getPackListWithPage(nameSpaceId, "0", "", null, session), "orders");

		IFormUiDataAccess designer = console.getJspDbServicesInstance();
		// The BO order has the key property id, the root property customer and a child group line
		// holding product and qty.
		String saved = designer.saveBO("", "<bo name=\"order\" chName=\"Order\"><property name=\"id\" key=\"true\"/>"
				+ "<property name=\"customer\" chName=\"Customer\"/><group name=\"line\"><property name=\"product\" chName=\"Product\"/>"
				+ "<property name=\"qty\" chName=\"Quantity\"/></group></bo>", "", "", "");
		// saveBO answers with an XML string, and the new BO's id is read from its result_id path.
		String boDefId = xml.getDataValueByBoXpath(saved, "result_id");
		Map form = new HashMap();
		form.put("name", "orderForm");
		form.put("chName", "Order");
		form.put("type", "form");
		form.put("busiPackId", busiPackId);
		form.put("nameSpaceId", nameSpaceId);
		console.getFormTemplateOperationInstance().InsertVersion(form, null, session);
		String formDefId = id(console.getFormTemplateOperationInstance().getTemplateListWithPage(busiPackId, "0", "", "form", null, session), "orderForm");
		// Each xpath is a BoXPath joining BO, group and property names with underscores, so
		// order_line_product is product in the line group of order.
		designer.saveFormDef(formDefId, boDefId, "<form name=\"orderForm\" chName=\"Order\" bo=\"order\"><section name=\"main\" chName=\"Order\">"
				+ "<data name=\"customer\" chName=\"Customer\" xpath=\"order_customer\" controlType=\"1\"/>"
				+ "<data name=\"product\" chName=\"Product\" xpath=\"order_line_product\" controlType=\"1\"/>"
				+ "<data name=\"qty\" chName=\"Quantity\" xpath=\"order_line_qty\" controlType=\"1\"/></section></form>", "");
		// Publishing comes before the client calls below, which name the form rather than its id.
		console.getFormTemplateOperationInstance().publishTemplateByID(formDefId);

		IFormDataEngineHandle data = FormClientFactory.getFormDataEngineHandleInstance();
		IBoData boData = data.getBoData("orderForm");
		data.setBoPropertyData(boData, "customer", "ACME & Sons");
		// Adds one row to the line group; the two calls after it set product and qty by group
		// name.
		data.addBoGroupData(boData, "line");
		data.setBoPropertyData(boData, "line", "product", "Widget");
		data.setBoPropertyData(boData, "line", "qty", "2");
		Map params = new HashMap();
		params.put("userId", userInfo.get("userId"));
		System.out.println("Form:\n" + FormClientFactory.getFormEngineHandleInstance().showForm("orderForm", boData, params));
		FormClientFactory.getFormEngineHandleInstance().insertFormInstance("orderForm", boData, params);

		// Takes the first row of the instance list page; an empty list throws
		// IndexOutOfBoundsException here.
		Map instance = (Map) console.getFormInstOperationInstance().getInstListWithPage(formDefId, "0", "1").get(0);
		System.out.println("Stored instance " + instance.get("id") + ": customer = "
				+ xml.getDataValueByBoXpath((String) instance.get("dataXml"), "order_customer"));
	}

	/**
	 * The id of the row with that name.
	 */
	private static String id(List rows, String name) {
		// The first row whose name matches wins.
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			if (name.equals(row.get("name"))) {
				return (String) row.get("id");
			}
		}
		throw new IllegalStateException("no " + name);
	}

	/**
	 * The smallest HttpSession, holding the logged-in user as "userInfo"; in real use the servlet
	 * container supplies the session.
	 */
	private static HttpSession session(Map userInfo) {
		final Map attributes = new HashMap();
		attributes.put("userInfo", userInfo);
		// The proxy answers only getAttribute, from the attributes map; every other HttpSession
		// method throws IllegalStateException naming that method.
		return (HttpSession) Proxy.newProxyInstance(FormExample.class.getClassLoader(), new Class[] { HttpSession.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getAttribute")) {
							return attributes.get(args[0]);
						}
						throw new IllegalStateException("the example uses no HttpSession." + method.getName());
					}
				});
	}
}
