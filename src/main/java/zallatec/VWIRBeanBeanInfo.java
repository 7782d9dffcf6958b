package zallatec;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Names the customizer of the source and target bean.
 */
public class VWIRBeanBeanInfo extends SimpleBeanInfo
{
    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(VWIRBean.class, VWIRBeanCustomizer.class);
    }
}
