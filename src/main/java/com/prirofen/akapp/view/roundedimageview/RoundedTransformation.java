/*
 * Rounds a bitmap for Picasso using the values held by the builder. The bitmap is passed through
 * RoundedDrawable's a(...) chain with several of those values. key() writes some of the same
 * values into a string that Picasso uses to cache the result.
 */
package com.prirofen.akapp.view.roundedimageview;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class RoundedTransformation
  implements Transformation
{
  RoundedTransformationBuilder builder;
  
  @Override
  public Bitmap transform(Bitmap source)
  {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Four array elements are passed in order, at indexes 0 to 3.
    Bitmap rounded = RoundedDrawable.a(source).a(RoundedTransformationBuilder.access$21500(builder)).a(RoundedTransformationBuilder.access$18800(builder)[0], RoundedTransformationBuilder.access$18800(builder)[1], RoundedTransformationBuilder.access$18800(builder)[2], RoundedTransformationBuilder.access$18800(builder)[3]).a(RoundedTransformationBuilder.access$18000(builder)).a(RoundedTransformationBuilder.access$16800(builder)).a(RoundedTransformationBuilder.access$15900(builder)).a();
    // Picasso expects the source to be recycled when a transformation returns a different bitmap.
    // The source is kept only when the chain hands back that same object.
    if (!source.equals(rounded)) {
      source.recycle();
    }
    return rounded;
  }
  
  @Override
  public String key()
  {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Two builders give the same key only if these four values match, in which case Picasso may
    // reuse a cached bitmap.
    return "r:" + Arrays.toString(RoundedTransformationBuilder.access$18800(builder)) + "b:" + RoundedTransformationBuilder.access$18000(builder) + "c:" + String.valueOf(RoundedTransformationBuilder.access$16800(builder)) + "o:" + RoundedTransformationBuilder.access$15900(builder);
  }
}
