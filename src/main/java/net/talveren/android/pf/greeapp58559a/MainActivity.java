/*
 * An empty activity subclass: all of its behaviour is inherited from DGunsZ.
 */
package net.talveren.android.pf.greeapp58559a;

import jp.elritec.DGunsZ.DGunsZ;

public class MainActivity extends DGunsZ {
}
