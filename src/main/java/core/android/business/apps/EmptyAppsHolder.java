/*
 * Package-private class with no members.
 */
package core.android.business.apps;

class EmptyAppsHolder
{

}
