package com.peldelia.bfs.integration.api.factory;

import com.peldelia.bfs.integration.api.IUserInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取配置文件后取到IUserInterface接口类型的实现类。
 * 外部用户如果想为接口实现定制，用户需要在integration.properties中配置接口的实现类。
 */
public class UserInterfaceFacroty {
	private static IUserInterface userInterface=null; 
	private UserInterfaceFacroty(){
		
	}
	/**
	 * The instance is loaded lazily and cached. If loading fails, an IllegalStateException carries
	 * the cause. The field stays null, so the next call tries again.
	 */
	public static IUserInterface getInstance(){
		
		if (userInterface !=null)
			return userInterface;
		InputStream is = null;
		try{
			String fileName = "integration.properties";
			is = UserInterfaceFacroty.class.getClassLoader().getResourceAsStream("integration.properties");
			Properties prop = new Properties();
			// If the resource is missing, getResourceAsStream returns null. load then throws
			// NullPointerException, which none of the catch blocks below handle.
			prop.load(is);
			// The "userInterface" key must name a class with an accessible no-argument constructor
			// that implements IUserInterface.
			userInterface = (IUserInterface) Class.forName(prop.getProperty("userInterface")).newInstance() ;
		}catch(IOException e){
			throw new IllegalStateException(e);
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}finally{
			if (is != null)
				try { is.close(); } catch (IOException e) { }
		}
		return userInterface;
	}
}
