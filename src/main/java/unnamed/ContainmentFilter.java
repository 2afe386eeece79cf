/*
 * Wraps a collection as a function: modes 0 and 1 return a Boolean membership test, while any
 * other mode trims a list argument in place.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class ContainmentFilter implements Function<Object, Object>
{
    public final byte mode;
    public final Collection collection;

    public ContainmentFilter(final Collection collection, final byte mode)
    {
	this.mode = mode;
	this.collection = collection;
    }

    @SuppressWarnings(value =
    { "unchecked", "rawtypes" })
    @Override
    public Object apply(final Object value)
    {

	switch (mode)
	{
	case 0:
	{
	    return collection.contains(value);
	}
	case 1:
	{
	    return collection.contains(value);
	}
	default:
	{
	    // Casts the argument to List, keeps only elements the collection contains, and returns
	    // whether retainAll changed it.
	    return ((List) value).retainAll(collection);
	}
	}
    }

}
