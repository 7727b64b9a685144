import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.melnenix.echos.apptemplatesdk.api.validation.Validator;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * Does the host's part for one validator: ValidatorExample <validator class> name=value...
 * Each name=value that names a bean property of the validator is set on it; the others become the
 * properties of one property group (id 1), which is validated. Prints each message, or "valid".
 */
public class ValidatorExample {

	public static void main(String[] args) throws Exception {
		final Validator validator = (Validator) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		final PropertyDescriptor[] beanProperties = Introspector.getBeanInfo(validator.getClass()).getPropertyDescriptors();
		final PropertyGroup group = new PropertyGroup(1);
		for (int i = 1; i < args.length; i++) {
			final String name = args[i].substring(0, args[i].indexOf('='));
			final String value = args[i].substring(name.length() + 1);
			final Method setter = findSetter(beanProperties, name);
			if (setter == null) {
				group.getProperties().add(new Property(name, value));
			} else if (setter.getParameterTypes()[0] == boolean.class) {
				setter.invoke(validator, Boolean.parseBoolean(value));
			} else {
				setter.invoke(validator, value);
			}
		}
		if (!validator.supports(PropertyGroup.class)) {
			System.out.println(validator.getName() + " does not validate property groups");
			return;
		}
		final ValidationMessages messages = new ValidationMessages();
		validator.validate(group, messages);
		for (ValidationMessage m : messages.getErrors()) {
			System.out.println(m.getSeverity() + ": " + m.getMessage() + " (" + m.getInternalMessage() + ")");
		}
		if (messages.getErrorCount() == 0) {
			System.out.println("valid");
		}
	}

	private static Method findSetter(PropertyDescriptor[] beanProperties, String name) {
		for (PropertyDescriptor p : beanProperties) {
			if (p.getName().equals(name)) {
				return p.getWriteMethod();
			}
		}
		return null;
	}
}
