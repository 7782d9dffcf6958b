package zallatec;

import navigator.NavAction;

// PENDING modeler
public class ModelerDeleteObj extends NavAction
{
}
