/*
 * Holds one static CustomerService instance whose empty methods are hooks for a subclass. The
 * static InGLThread methods post each request onto the game activity's UI thread and call the
 * matching method on that instance there. setDefaultCustomerService must be called first, or each
 * posted call finds sInstance null and does nothing. The param map is passed on unchanged, and
 * help, logout and reportIssue ignore it.
 */
package com.pelvotia.lib;

import java.util.HashMap;

public class CustomerService {
	 public void collectUserData(final HashMap<String, String> param)
	    {
	    };

	    public void faqSection(final HashMap<String, String> param)
	    {
	    };

	    public void help()
	    {
	    };
	    
	    public void login(final HashMap<String, String> param)
	    {
	    };
	    
	    public void logout()
	    {
	    };
	    
	    public void reportIssue()
	    {
	    };
	    
	    public void singleFaq(final HashMap<String, String> param)
	    {
	    };
	    
	    /**
	     * Replaces any earlier instance. Posted runnables read sInstance when they run, not when
	     * they are posted, so they use the latest value.
	     */
	    public static void setDefaultCustomerService(CustomerService customer) {
            sInstance = customer;
        }
	    
	    protected static void collectUserDataInGLThread(final HashMap<String, String> param) {
	        LibMain.getsGameActivity().runOnUiThread(new Runnable() {
	         public void run() {
	             // Checked inside the runnable, so a null instance makes the posted call a no-op
	             // rather than an exception.
	             if (sInstance != null) {
	                 sInstance.collectUserData(param);
	             }
	         }
	        });
	    }
	    
	    protected static void faqSectionInGLThread(final HashMap<String, String> param) {
	        LibMain.getsGameActivity().runOnUiThread(new Runnable() {
	         public void run() {
	             if (sInstance != null) {
	                 sInstance.faqSection(param);
	             }
	         }
	        });
	    }
	    
	    /**
	     * param is not used here, because help takes no arguments.
	     */
	    protected static void helpInGLThread(final HashMap<String, String> param) {
	        LibMain.getsGameActivity().runOnUiThread(new Runnable() {
	         public void run() {
	             if (sInstance != null) {
	                 sInstance.help();
	             }
	         }
	        });
	    }
	    
	    protected static void loginInGLThread(final HashMap<String, String> param) {
	        LibMain.getsGameActivity().runOnUiThread(new Runnable() {
	         public void run() {
	             if (sInstance != null) {
	                 sInstance.login(param);
	             }
	         }
	        });
	    }
	    
	    protected static void logoutInGLThread(final HashMap<String, String> param) {
	        LibMain.getsGameActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (sInstance != null) {
                        sInstance.logout();
                    }
                }
            });
	    }
	    
	    protected static void reportIssueInGLThread(final HashMap<String, String> param) {
	        LibMain.getsGameActivity().runOnUiThread(new Runnable() {
	         public void run() {
	             if (sInstance != null) {
	                 sInstance.reportIssue();
	             }
	         }
	        });
	    }
	    
	    protected static void singleFaqInGLThread(final HashMap<String, String> param) {
	        LibMain.getsGameActivity().runOnUiThread(new Runnable() {
	         public void run() {
	             if (sInstance != null) {
	                 sInstance.singleFaq(param);
	             }
	         }
	        });
	    }
	    
	    /**
	     * Starts null, so every wrapper does nothing until setDefaultCustomerService runs.
	     */
	    protected static CustomerService sInstance = null;
}
