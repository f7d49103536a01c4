/*
 * Equality and hashing cover only the key and value: the hash is the key's hash XOR the value's
 * hash, as Map.Entry defines it. Key and value must be non-null, because equals and hashCode call
 * methods on both. setValue always throws.
 */
package unnamed;

import java.util.Map;

/*
 * An immutable key-value entry that can be linked to a next and a previous entry.
 */
public final class KeyValueNode implements Map.Entry {
	// fields *****************************************************************
	public final Object key, value; 
	/**
	 * The links are the only mutable state, and they play no part in equals, hashCode or toString.
	 */
	public KeyValueNode next,previous;

	@Override
	public final Object getKey() {return key;}
	@Override
	public final Object getValue() {return value;}

	@Override
	public final Object setValue(Object object) {throw new UnsupportedOperationException ( "An entry modification is not supported");}

	
	// methods ****************************************************************
	@Override public final boolean equals(Object object) {
		if (object == this) return true;
		// Only another KeyValueNode can be equal; a different Map.Entry with the same key and
		// value is not.
		if (object instanceof KeyValueNode) { KeyValueNode keyValueNode = (KeyValueNode) object; return (key.equals(keyValueNode.key)) && (value.equals(keyValueNode.value));}
		return false;	
	}
	
	   @Override
	   public final int hashCode() {return ((key.hashCode()) ^ (value.hashCode()));}
	   
	   @Override
	   public final String toString() {return (key + "=" + value);}
	
	// constructor ************************************************************
	public KeyValueNode (Object key, Object value) {this.key = key; this.value = value;}
} // KeyValueNode
