package zallatec;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
*   Special case of an <code>ObjectMappingModel</code> that is
*    one-to-one and fully reversible.
*
*   Thus, when a new map is added to a source that is already in the model,
*    the previous map involving both the source and the target is removed.
*
*
*/
public class ObjectMappingOneToOne extends ObjectMappingModel implements Cloneable {



  // Disables debugging output if false
  private static final boolean DEBUG = false;
  private static final boolean VALIDATE_STATE = false;

  @SuppressWarnings({"unchecked"})
  protected Hashtable l2r = new Hashtable(); // mapping from sources to targets

  @SuppressWarnings({"unchecked"})
  protected Hashtable r2l = new Hashtable(); // mapping from targets to sources

  // Subset of maps that are read only.
  // The KEYS are of interest, not the values.
  protected Hashtable readOnlyMaps;

  /**
  *   Default constructor - creates an EMPTY mapping.
  */
  public ObjectMappingOneToOne()
  {
    super();
  }


  /**
  *   Instantiate a one-to-one table consisting of the entries in the given Hashtable.
  */
  @SuppressWarnings({"unchecked"})
  public ObjectMappingOneToOne(Hashtable aMapTable)
  {
    // A repeated target keeps only one map, so the result can be smaller than aMapTable. For
    // example, {a->x, b->x} yields one map, chosen by enumeration order.
    this();
    Object source;

    for( Enumeration enumeration = aMapTable.keys(); enumeration.hasMoreElements();)
    {
      addMap( source = enumeration.nextElement(), aMapTable.get( source));
    }
  }

  public Object clone() {
    ObjectMappingOneToOne clone = null;

    try {

      clone = (ObjectMappingOneToOne) super.clone();

      // only the reference to the table gets copied - the actual table and its
      //  contents remain the same - we need to make a duplicate of the table
      clone.l2r = (Hashtable) l2r.clone();
      // Only l2r and r2l are duplicated, and their keys and values are the same objects.
      // readOnlyMaps is shared between the clone and the original.
      clone.r2l = (Hashtable) r2l.clone();

    } catch (CloneNotSupportedException e) {
      //Not going to happen.
    }
    return clone;
  } // method clone

  /**
   * Retrieves the number of maps in this collection.
   * @return the number of maps in this collection.
   */
  public int size()
  {
    return l2r.size();
  } // method size

  /**
   * Indicates whether any maps have been added to this collection.
   * @return true if there are no maps in the collection.
   */
  public boolean isEmpty()
  {
    return l2r.isEmpty();
  } // method isEmpty

  /**
   * Retrieve the collection of <em>all</em> maps between members of two
   *  vectors of unknown members.
   *
   * <p>Effectively retrieves a list of ordered pairs for which an
   *  ordered pair query of the form {a,b} yields a true value.
   *
   *
   * @param sourceList A vector to be filled with sources.
   * @param targetList A vector to be filled with targets.
   *
   * <p>sourceList.get(i) is mapped to targetList.get(i)
   *
   */
  @SuppressWarnings({"unchecked"})
  public synchronized void getMaps(Vector sourceList, Vector targetList ) {
    // The vectors are appended to, not cleared, in Hashtable enumeration order, which is
    // unspecified.
    for( Enumeration enumeration = l2r.keys(); enumeration.hasMoreElements();) {
      Object a;
      sourceList.addElement( a = enumeration.nextElement());
      targetList.addElement( l2r.get( a));
    }
  } // method getMaps

  /**
   * Returns an enumeration of all the sources in this collection.
   * @return an enumeration of all the sources in this collection.
   */
  public synchronized Enumeration sources() {
    // synchronized covers only obtaining the enumeration, not iterating it.
    return l2r.keys();
  }

  /**
   * Returns an enumeration of all the targets in this collection.
   * @return an enumeration of all the targets in this collection.
   */
  public synchronized Enumeration targets() {
    return r2l.keys();
  }

  /**
   * Indicates the number of maps contained in the collection for the given source.
   * @param sourceMember the source.
   * @return number of maps for the source.
   */
  public int numberOfMapsFrom( Object sourceMember )
  {
    // Because the mapping is one-to-one, this is at most 1.
    return getMapFrom(sourceMember) != null ? 1 : 0;
  }

  /**
   * Checks if a map exists between two objects.
   * @param source the source for the map.
   * @param targetMember the target of the map.
   * @return True if a source-target pair exists, false otherwise.
   */
  public boolean containsMap(Object source, Object targetMember) {
    // targetMember could potentially be null.
    return targetMember.equals(getMapFrom(source));
  } // method containsMap


  /**
   * Checks to see if the map between two objects is read only.
   * @param source the source for the map.
   * @param targetMember the target of the map.
   * @return True if the source has a read only map. False otherwise.
   */
  public boolean isReadOnly(Object source, Object targetMember) {
    // Only the source is checked. targetMember is ignored.
    return (readOnlyMaps != null) && (readOnlyMaps.containsKey(source));
  } // method isReadOnly


  public Object getMapFrom( Object sourceMember ) {
    return l2r.get( sourceMember );
  }
  public Object getMapTo( Object targetMember ) {
    return r2l.get( targetMember);
  }

  @SuppressWarnings({"unchecked"})
  public Hashtable getMapsAsHashtable() {
    return (Hashtable) l2r.clone();
  }

  /**
   * Both lookups run before any removal, so one call can drop two old maps. Example: with a->x and
   * b->y, addMap(a, y) removes a->x and b->y and leaves only a->y.
   */
  public void addMap( Object sourceMember, Object targetMember ) {
    // make mapFrom: source -> target
    //  mapTo: target-> source
    Object mapFrom = getMapFrom( sourceMember );
    Object mapTo = getMapTo( targetMember );

    // If we are overwriting a previous mapping, destroy the old one
    //  appropriately
    if (mapFrom != null) {
      removeMapTo( mapFrom);
    }

    if (mapTo != null) {
      removeMapFrom( mapTo);
    }

    // Hashtable rejects null, so a null source or target throws NullPointerException.
    l2r.put( sourceMember, targetMember );

    r2l.put( targetMember, sourceMember );
  }

  public void addMap(Object source, Object targetMember, boolean readOnly) {
    addMap(source, targetMember);

    if (readOnly) {
      if (readOnlyMaps == null) {
        readOnlyMaps = new Hashtable();
      }
      // Read-only entries are keyed by source and are dropped only by removeAllMaps. A later plain
      // addMap or removeMap on the same source leaves the entry in place.
      readOnlyMaps.put(source, targetMember);
    }
  } // method addMap

  /**
   * Remove the specified map.
   * @param source the source for the map.
   * @param targetMember the target of the map.
   * @return True if the map existed and was delete, false otherwise
   */
  public boolean removeMap(Object source, Object targetMember)
  {
    boolean result = false;

    Object mapFrom = getMapFrom(source);
    Object mapTo = getMapTo(targetMember);

    // Only a pair present in both directions is removed. A null source or target throws on equals.
    if (source.equals(mapTo) && targetMember.equals(mapFrom))
    {
      l2r.remove(mapTo);
      r2l.remove(mapFrom);
      result = true;
    }
    return result;
  }

  /**
   * Removes all maps in the collection.
   */
  public void removeAllMaps()
  {
    l2r.clear();
    r2l.clear();
    if (readOnlyMaps != null)
      readOnlyMaps.clear();
  }

  /**
   *  Add maps between members of two vectors.
   *
   * @param vSource A vector with sources
   * @param vTarget A vector with targets.
   *  <br> vSource.get(i) is mapped to vTarget.get(i).
   *    <br> More precisely,
   *      addMaps(vSource, vTarget) is equivalent to:
   <pre>
      for( int idx = 0; idx < Math.min( vSource.size(), vTarget.size()); idx++ )
        addMap( vSource.elementAt( idx ),
                vTarget.elementAt( idx ) );
   </pre>
  */
  @SuppressWarnings({"unchecked"})
  public void addMaps(Vector vSource, Vector vTarget) {
    // Elements beyond the shorter vector are ignored. Three sources and two targets give at most
    // two maps.
    int limit = Math.min( vSource.size(), vTarget.size() );
    for( int idx = 0; idx < limit; idx++ ) {
      Object elemSource = vSource.elementAt( idx );
      Object elemTarget = vTarget.elementAt( idx );

      addMap( elemSource, elemTarget );

    }
  } // method addMaps

  /**
   *  Helper method that removes the mapping with the given source.
   * @param source The source for the map to be deleted.
   * @return the target of the deleted map, if any. Null otherwise
  */
  public Object removeMapFrom( Object source ) {
    Object targetMember = getMapFrom( source );
    if (targetMember != null) {
      // r2l.remove returns the source, which is the l2r key, so this one line removes both
      // directions.
      l2r.remove( r2l.remove( targetMember ));
    }
    return targetMember;
  } // method removeMapFrom

  /**
   *  Helper method that removes the mapping with the given
   * targetMember.
   * @param targetMember the target for the map to be deleted.
   * @return the source of the deleted map, if any. Null otherwise
   */
  public Object removeMapTo( Object targetMember ) {
    Object src = getMapTo( targetMember );

    if (src != null)
      r2l.remove( l2r.remove( src ));
    return src;
  } // method removeMapTo

  private void validateState() {
  } // method validateState


  public static void main( String [] args) {
    System.out.println( "Testing ObjectMappingOneToOne class...");
    ObjectMappingOneToOne colMappings = new ObjectMappingOneToOne();
    VWObject firstSource = new Attribute( "FIRST_SRC", "");
    VWObject firstTarget = new Attribute( "FIRST_TARGET", "");
    System.out.println( "Adding map from " + firstSource.getName() + " to " + firstTarget.getName());
    colMappings.addMap( firstSource, firstTarget );

    System.out.println( "Cloning the original column mapping");
    ObjectMappingOneToOne cloneOfColMap =
             (ObjectMappingOneToOne) colMappings.clone();
    VWObject secondSource = new Attribute( "SECOND_SOURCE_COLUMN", "");
    VWObject secondTarget = new Attribute( "SECOND_TARGET", "");
    System.out.println( "Adding map to clone from " + secondSource.getName() + " to " + secondTarget.getName());
    cloneOfColMap.addMap( secondSource, secondTarget );

    System.out.println( "Original map:");
    System.out.println( colMappings);
    System.out.println( "Cloned map:");
    System.out.println( cloneOfColMap);

    // This map exists only in the clone, so null is printed.
    System.out.println( "remove map to " + secondTarget.getName() + " from original, source " + colMappings.removeMapTo( secondTarget));

    System.out.println( "remove map to " + firstTarget.getName() + " from original, source " + colMappings.removeMapTo( firstTarget));

    VWObject foo = new Attribute( "FOO", "");
    VWObject bar = new Attribute( "BAR", "");
    System.out.println( "Adding map to original from " + foo.getName() + " to " + bar.getName());
    colMappings.addMap( foo, bar);

    System.out.println( "Adding map to clone from " + bar.getName() + " to " + foo.getName());
    cloneOfColMap.addMap( bar, foo);

    System.out.println( "Original map:");
    System.out.println( colMappings);
    System.out.println( "Cloned map:");
    System.out.println( cloneOfColMap);

    System.out.println( "Adding map to original from " + foo.getName() + " to " + secondTarget.getName());
    // This replaces foo->bar in the original.
    colMappings.addMap( foo, secondTarget);

    System.out.println( "Adding map to clone from " + firstSource.getName() + " to " + secondTarget.getName());
    // The clone held firstSource->firstTarget and secondSource->secondTarget. Both are dropped,
    // leaving firstSource->secondTarget and bar->foo.
    cloneOfColMap.addMap( firstSource, secondTarget);

    System.out.println( "Original map:");
    System.out.println( colMappings);
    System.out.println( "Cloned map:");
    System.out.println( cloneOfColMap);

    System.exit( 0);
  }
} // class ObjectMappingOneToOne
