/*
 * Converts a text value into a field's type and writes it by reflection; DEFAULT picks the
 * conversion by the field's type name. Empty or null text leaves the field unchanged. Unknown
 * types and InputStream fields are set to null, failed date parses set null, and bad numbers
 * throw. Errors raised by the final write are printed, not thrown.
 */
package com.belvalin.cmc.bean;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public interface ValueSetter
{
	public void set(Object bean, Field field, String val, String fmt);

	ValueSetter DEFAULT = new ValueSetter()
	{
		@Override
		public void set(Object bean, Field field, String val, String fmt)
		{
			// Null and "" return before any write, so the field keeps its previous value instead
			// of being cleared.
			if (val == null)
			{
				return;
			}
			if (val.length() == 0)
			{
				return;
			}

			// getName gives "int" for a primitive and "java.lang.Integer" for its wrapper, so each
			// branch checks both spellings.
			String type = field.getType().getName();
			Object object = null;
			if ("byte".equals(type) || "java.lang.Byte".equals(type))
			{
				// valueOf throws NumberFormatException on text such as "12a"; it leaves set
				// uncaught and the field is unchanged.
				object = Byte.valueOf(val);
			}
			else if ("short".equals(type) || "java.lang.Short".equals(type))
			{
				object = Short.valueOf(val);
			}
			else if ("int".equals(type) || "java.lang.Integer".equals(type))
			{
				object = Integer.valueOf(val);
			}
			else if ("long".equals(type) || "java.lang.Long".equals(type))
			{
				object = Long.valueOf(val);
			}
			else if ("float".equals(type) || "java.lang.Float".equals(type))
			{
				object = Float.valueOf(val);
			}
			else if ("double".equals(type) || "java.lang.Double".equals(type))
			{
				object = Double.valueOf(val);
			}
			else if ("java.math.BigDecimal".equals(type))
			{
				object = new BigDecimal(val);
			}
			else if ("boolean".equals(type) || "java.lang.Boolean".equals(type))
			{
				// True only for "1", "y" or "Y"; any other text, including "true", gives false.
				if ("1".equals(val) || "Y".equalsIgnoreCase(val))
				{
					object = true;
				}
				else
				{
					object = false;
				}
			}
			else if ("java.lang.String".equals(type))
			{
				object = val;
			}
			else if ("java.sql.Date".equalsIgnoreCase(type))
			{
				try
				{
					// On a parse failure object stays null and the field is cleared, e.g. "abc"
					// with pattern "yyyyMMdd".
					Date date = new SimpleDateFormat(fmt).parse(val);
					object = new java.sql.Date(date.getTime());
				}
				catch (ParseException e)
				{
					object = null;
				}
			}
			else if ("java.sql.Timestamp".equalsIgnoreCase(type))
			{
				try
				{
					Date date = new SimpleDateFormat(fmt).parse(val);
					object = new Timestamp(date.getTime());
				}
				catch (ParseException e)
				{
					object = null;
				}
			}
			else if ("java.sql.Time".equalsIgnoreCase(type))
			{
				try
				{
					Date date = new SimpleDateFormat(fmt).parse(val);
					object = new Time(date.getTime());
				}
				catch (ParseException e)
				{
					object = null;
				}
			}
			else if ("java.util.Date".equalsIgnoreCase(type))
			{
				try
				{
					object = new SimpleDateFormat(fmt).parse(val);
				}
				catch (ParseException e)
				{
					object = null;
				}
			}
			else if ("java.io.InputStream".equalsIgnoreCase(type))
			{
				// streams are not filled from text; the field is set to null
			}
			else if ("char".equalsIgnoreCase(type) || "java.lang.Character".equals(type))
			{
				// Text is already known to be non-empty, so "AB" stores 'A'.
				if (val.length() > 0)
				{
					object = val.charAt(0);
				}
			}

			try
			{
				// Types matching no branch arrive here with object null and are cleared; failures
				// from Field.set are only printed, so the caller is not told.
				field.set(bean, object);
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
	};
}
