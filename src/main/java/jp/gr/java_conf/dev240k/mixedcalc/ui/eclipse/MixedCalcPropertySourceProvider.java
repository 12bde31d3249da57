/*
 * Looks up the property source for an object in three steps: use the object itself if it
 * implements IPropertySource, else ask the object for its own adapter, else ask the platform
 * adapter manager; it returns null when no step gives one.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class MixedCalcPropertySourceProvider implements IPropertySourceProvider {

	public IPropertySource getPropertySource(Object object) {
		IPropertySource propertySource = null;
		if (object instanceof IPropertySource) {
			propertySource = (IPropertySource) object;
		} else if (object instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) object;
			propertySource = adaptable
					.getAdapter(IPropertySource.class);
		} else {
			// Reached only for objects that are not adaptable themselves; loadAdapter may activate
			// the contributing plug-in to find an adapter factory for the object's type.
			IAdapterManager adapterManager = Platform.getAdapterManager();
			propertySource = (IPropertySource) adapterManager.loadAdapter(
					object,
					IPropertySource.class.getName());
		}
		return propertySource;
	}
}
