/*
 * A navigator action that opens the property customizer for an information resource, using the
 * customizer class named in its bean's BeanInfo. For a selected Source or Target, actionPerformed
 * reuses that resource's bean or builds a new one. For any other selection, it builds a new bean
 * whose subtype comes from the action's name. Existing resources are locked, and the lock lasts
 * until the dialog closes; other selections open the dialog without a lock. buildCustomizerDialog
 * first tries a (JFrame, ObjectCreationListener) constructor, passing this action in, and
 * otherwise uses the no-argument constructor. When nothing existing is selected, it creates a new
 * Source or Target. Creation events then either add the new resource to the remembered collection
 * or go to objListener.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.ErrorHandler;
import common.LockAdapter;
import common.LockObjectInterface;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDInformationResource;

import java.awt.event.ActionEvent;
import java.beans.BeanDescriptor;
import java.beans.Customizer;
import java.beans.Introspector;
import java.lang.reflect.Constructor;

import javax.swing.JDialog;
import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
 * This action builds the customizer dialog from the bean info
 * to display the properties of an information resource.
 */

public class IRPropertiesAction extends NavAction implements ObjectCreationListener
{
		private ObjectCreationListener objListener;
		/**
		 * Type given to new beans; buildCustomizerDialog creates a Source when the bean type is 0
		 * and a Target otherwise.
		 */
		private int irType;
		/**
		 * Set by buildCustomizerDialog when the selection is an ObjectCollection_VW, and read by
		 * objectCreated to decide where a new resource goes.
		 */
		private ObjectCollection_VW irCollection;
		private int dbtype;

		public IRPropertiesAction(String name, int resource_type)
		{
				// Uses 0 as the database type passed to setTempDbType.
				this(name, resource_type, 0);
		}

		public IRPropertiesAction(String name, int resource_type, int type)
		{
				super(name);

				this.dbtype = type;
				irType = resource_type;
		}

		public void setObjectCreationListener(ObjectCreationListener listener)
		{
				objListener = listener;
		}

		/**
		 * This action builds the customizer dialog to display properties.  
		 */

		public void actionPerformed(ActionEvent evt, NavObject object, NavObject[] objects,
																JFrame frame)
		{
			CommonTrace ct = null;
			
			if (CommonTrace.isTrace())
			{
				ct = CommonTrace.create("zallatec", "IRPropertiesAction", this, 
										"actionPerformed(ActionEvent evt, "
										+ "NavObject obj, NavObject[] selectedObjs, JFrame parent)",
										new Object[] {evt, object, objects, frame});
			}						
			
			VWIRBean bean;

			if ((object instanceof Source) || (object instanceof Target)) {
    			bean = ((InfoResource)object).getBean();

    			if (bean == null) {
    				// Create a new bean with the basics filled in.
    				String resourceSubtypeName =getName();
		
                    // The action name is used as the subtype name, but one name is first replaced
                    // by the name of subtype code 18 so that sdbTypeFromString can convert it.
                    if( resourceSubtypeName.equals( DVWStringPool.get( 1053 ) ) )
                        resourceSubtypeName = DDDInformationResource.sdbTypeToString( 18 );
                    
    				bean = BaseInfoResource.getNewBean(DDDInformationResource.sdbTypeFromString(resourceSubtypeName));
    				bean.setType(irType);
    				bean.setIR( (InfoResource)object);
    				bean.setName( ((InfoResource)object).getName()  );
    			}
			}
			else {
    			// No resource exists yet; buildCustomizerDialog fills in the IR and name later.
    			String resourceSubtypeName = getName();
    			if(resourceSubtypeName.equals( DVWStringPool.get( 1053 ) ))
    				    resourceSubtypeName = DDDInformationResource.sdbTypeToString( 18 );
				
    			bean = BaseInfoResource.getNewBean(DDDInformationResource.sdbTypeFromString(resourceSubtypeName));
    			bean.setType(irType);    				
			}

			if (object != null && object instanceof InfoResource)	
			{
				// Lock the corresponding information resource
				LockAdapter lockAdapter = LockAdapter.lockObject((LockObjectInterface)object, 2, frame);

				if (lockAdapter != null)
				{						
					// A null dialog would never release the lock on close, so the else branch
					// frees the lock right away.
					JDialog dialog = buildCustomizerDialog(object, frame, bean);

					if (dialog != null)
					{
						dialog.setVisible(true);
						lockAdapter.releaseLockWhenClosed(dialog);
					}
					else
					{
                        CommonTrace.write(ct, "IRPropertiesAction error - null dialog returned");
                        CommonTrace.write(ct, "freeing locks");

						lockAdapter.freeLocks();
					}
				}
			}
			else	
			{
    			// Selections that are not resources open the dialog with no lock.
    			JDialog dialog;

    			dialog = buildCustomizerDialog(object, frame, bean);

    			if (dialog != null)
    				dialog.setVisible(true);
			}

			CommonTrace.exit(ct);
		}

		public void objectCreated(ObjectCreationEvent event)
		{
				// New resources in a collection take the prototype's custom setting and join the
				// collection; objListener is not notified in that case.
				if (irCollection != null)
				{
						InfoResource parent = (InfoResource)irCollection.getPrototype();
						InfoResource newInfoResource = (InfoResource) event.getObjectCreated();
			
						newInfoResource.setCustom(parent.getCustom());
						irCollection.add(newInfoResource);
				}
				else if (objListener != null)
						objListener.objectCreated(event);
		}

		public void objectNotCreated(ObjectCreationEvent event)
		{
				if (objListener != null)
						objListener.objectNotCreated(event);
		}


		/**
		 * Build the customizer from information stored in beaninfo class.
		 */

		// returns a JDialog so the action can free the lock when the dialog goes away
		protected JDialog buildCustomizerDialog(NavObject object, JFrame frame, VWIRBean bean)
		{
				CommonTrace ct = null;
				
				if (CommonTrace.isTrace())
			   	{
					ct = CommonTrace.create("zallatec", "IRPropertiesAction", this, 
											"buildCustomizerDialog(NavObject obj, JFrame parent, VWIRBean bean)",
											new Object[] {object, frame, bean});
			   	}					
				
				JDialog dialog = null;
				VWRC vwrc = new VWRC();

				try
				{
						// The bean's BeanInfo names the customizer class that is used as the
						// dialog.
						BeanDescriptor bd = Introspector.getBeanInfo(bean.getClass()).getBeanDescriptor();
						Class custclass = bd.getCustomizerClass();
						Customizer cust = null;
						
						// The Class objects are looked up on first use and cached in static fields
						// shared by all instances.
						if (jDialogClass == null) jDialogClass = classForName("javax.swing.JDialog");							

						// Customizer classes that are not JDialog subclasses are skipped, leaving
						// the result null. A bean with no customizer class makes this call throw,
						// and the outer catch also leaves the result null.
						if (jDialogClass.isAssignableFrom(custclass)) {
						
                            try {	
                                // First, try to get a constructor taking a JFrame and an ObjectCreationListener
                                
    							if (jFrameClass == null) jFrameClass = classForName("javax.swing.JFrame");
                                
                                if (objectCreationListenerClass == null) objectCreationListenerClass = classForName("zallatec.ObjectCreationListener");
                                    
								// A failed lookup or instantiation is only traced; cust stays null
								// and the no-argument constructor is tried below.
								Constructor cons = custclass.getConstructor(new Class[] {jFrameClass, objectCreationListenerClass});
							
                                cust = (Customizer) cons.newInstance(new Object[] {frame, this});

                            }
                            catch (Exception e) {

                                CommonTrace.catchBlock(ct);
                                CommonTrace.write(ct, "IRPropertiesAction: Error finding constructor with a jframe "+e);

                                e.printStackTrace();
                                // dont exit - we will fall to default constructor
                            }

							if (cust == null) {

                                // If it failed, try to call the constructor with no arguments.
                                
								cust = (Customizer) custclass.newInstance();
                                CommonTrace.write(ct, "IRPropertiesAction: had to build customizer with default constructor");
							}

                            InfoResource ir = null;

							// Without an existing resource, a new one is created, and its
							// warehouse comes from a collection, a Warehouse, or, when nothing is
							// selected, the frame cast to WarehouseCenter.
							if (object instanceof InfoResource)
									ir = (InfoResource)object;
							else
                            {
    							DDDDIRBase irProto = new DDDInformationResource();
   	
    							Warehouse warehouse = null;

    							if (object != null)
    							{
    									if (object instanceof ObjectCollection_VW)
    									{
    										irCollection = (ObjectCollection_VW) object;
    										warehouse = irCollection.getWarehouse();
    									}
    									else if (object instanceof Warehouse)
    											warehouse = (Warehouse) object;
    							}
    							else
    							{
    									if (frame != null) warehouse = ((WarehouseCenter)frame).getWarehouse();
    							}
    							
    							// Bean type 0 gives a Source and any other type gives a Target;
    							// the two getDefaultName calls differ only in their second
    							// argument.
    							if (bean.getType() == 0) {
                                    ir = new Source(warehouse, irProto.getDefaultName(vwrc, true, false));
                                }
                                else {
                                    ir = new Target(warehouse, irProto.getDefaultName(vwrc, false, false));
                                }
                            } // end else

                            ir.setTempDbType(dbtype);
                            
							bean.setIR(ir);
							bean.setName( ir.getName()  );
					    	
					    	// Errors from getDefaultName are shown to the user, but the customizer
					    	// is still built.
					    	if (vwrc.getCode() != 0) {						    	
					    		
								// display it on a dialog
								ErrorHandler.handleError(frame, vwrc);					   												    	
					    	}
													    		
							// Admin contact defaults to the user name of the resource's warehouse.
							bean.setAdminContact( ((BaseInfoResource)ir).getWarehouse().getUserName() );
							cust.setObject(bean);

                            if (cust instanceof JDialog)
                            	dialog = (JDialog) cust;
                            else
                                CommonTrace.write(ct, "IRPropertiesAction error - customizer not a JDialog : "+cust);
						}
				}
				catch (Exception e)
				{
						CommonTrace.catchBlock(ct);

                        CommonTrace.write(ct, "IRPropertiesAction: Error loading customizer "+e);
						e.printStackTrace();
				}
				
				// Returns null when any step failed, which the caller treats as failure.
				return (JDialog) CommonTrace.exit(ct, dialog);
		}

		static Class classForName(String name) 
		{
			try { 
			   // ClassNotFoundException becomes NoClassDefFoundError, which is an Error, so the
			   // catch (Exception) blocks in buildCustomizerDialog do not catch it.
			   return Class.forName(name);
			} 
			catch(ClassNotFoundException ex) {
			   throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		
	    static Class jFrameClass;
	    static Class jDialogClass;
        static Class objectCreationListenerClass;
}
