/*
 * Checks FichierDonFichierString against data/villes.don and against damaged copies written to a
 * JUnit temporary folder, asserting the parsed header values and the ExceptAtlas message for each
 * kind of bad file.
 */
package symelin;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FichierDonFichierStringTest
	{

		@Rule
		public TemporaryFolder dossier = new TemporaryFolder();

		// Copie de data/villes.don, coupee a longueur octets, l'octet position remplace par valeur
		private String copie(int longueur, int position, char valeur) throws IOException
			{
			// copyOf truncates the bytes, or pads them with zero bytes when longueur exceeds the
			// file length.
			byte[] octets = Arrays.copyOf(Files.readAllBytes(Paths.get("data/villes.don")), longueur);
			// A negative position leaves every byte unchanged.
			if (position>=0) octets[position] = (byte) valeur;
			File fichier = dossier.newFile();
			Files.write(fichier.toPath(), octets);
			return fichier.getPath();
			}

		private String refus(String chemin)
			{
			try
				{
				new FichierDonFichierString(chemin);
				// fail throws AssertionError, which is not an ExceptAtlas, so an accepted file
				// fails the test instead of returning a message.
				fail(chemin+" accepte");
				}
				catch (ExceptAtlas ex)
					{
					return ex.getMessage();
					}
			return null;
			}

		@Test
		public void lectureParChemin() throws ExceptAtlas
			{
			FichierDonFichierString f = new FichierDonFichierString("data/villes.don");
			assertEquals("villes", f.nom);
			assertEquals('s', f.type);
			assertEquals(4, f.nbvar);
			assertEquals(3, f.nbval);
			// The header is 56 bytes plus 122 per variable: 56+4*122 = 544.
			assertEquals(56+4*122, f.taille_entete);
			assertEquals(24+16+4+4, f.taille_enreg);
			int[] deplacements = {0, 24, 40, 44};
			char[] types = {'C', 'I', 'E', 'D'};
			for (int i=0; i<4; i++)
				{
				assertEquals(deplacements[i], f.tabvar[i].deplacement);
				assertEquals(types[i], f.tabvar[i].type);
				}
			assertEquals("Nom de la ville", f.tabvar[0].nomlong);
			// Nom long de POP tout en blancs : un seul blanc
			assertEquals(" ", f.tabvar[1].nomlong);
			assertEquals(3, f.indextabvar.get("DENS"));
			}

		@Test
		public void lectureParRepertoire() throws ExceptAtlas
			{
			FichierDonFichierString f = new FichierDonFichierString("data/", "villes.don");
			assertEquals("villes", f.nom);
			assertEquals(48, f.taille_enreg);
			assertEquals(2, f.indextabvar.get("SURF"));
			}

		@Test
		public void fluxDepuisUnAutreRepertoire() throws Exception
			{
			// 688 = 544 header bytes plus 3 records of 48 bytes, the size these header values
			// give.
			File fichier = new File(copie(688, -1, ' '));
			FichierDonFichierString f = new FichierDonFichierString(fichier.getParent()+"/", fichier.getName());
			DataInputStream canal = new DataInputStream(f.getInputStream());
			char[] tc = new char[8];
			// readChar consumes two bytes, so the eight-char signature spans the first 16 bytes.
			for (int i=0; i<8; i++) tc[i]=canal.readChar();
			canal.close();
			assertEquals("atlasdon", new String(tc));
			}

		@Test
		public void refusDesFichiersErrones() throws IOException
			{
			assertTrue(refus("data/absent.don").contains("Recherche fichier"));
			// Byte 1 belongs to the first two-byte char of the "atlasdon" signature.
			assertTrue(refus(copie(688, 1, 'b')).contains("n'est pas de type données"));
			assertTrue(refus(copie(688, 173, 'X')).contains("Format des données"));
			// Cutting the copy to 300 bytes ends it inside the 544-byte header.
			assertTrue(refus(copie(300, -1, ' ')).contains("fin de fichier anormale"));
			}

	}
