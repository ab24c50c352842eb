/*
 * Builds a Hessian client proxy for a service interface at serviceUrl followed by the interface's
 * simple name, without Hessian 2 replies and with a 5000 ms read timeout.
 */
package com.ixsarex.lottery.util;

import com.caucho.hessian.client.HessianProxyFactory;

public class HessianUtil {
	
	public static Object getHessianService(String serviceUrl,Class service) throws Exception {
		
		String serviceName = service.getSimpleName();  
	    String url = serviceUrl+serviceName;
		HessianProxyFactory factory = new HessianProxyFactory();
		factory.setHessian2Reply(false);
		factory.setReadTimeout(5000);

		return factory.create(service, url,service.getClassLoader());
	}
}
