/*
 * Package-private holder for the "resourceId" inside a ResourceResponse's data; Gson can still
 * build it reflectively despite the private constructor.
 */
package com.brarano.app.net.message;

import java.io.Serializable;

class ResourceInfo implements Serializable {
	private static final long serialVersionUID = -8919645996467023067L;
	public String resourceId;

	private ResourceInfo() {}
}
